// Stand-in of Forge's config spec: boolean values kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<BooleanValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    // A missing file is written with the defaults and their comments.
    public void load(Path file) {
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        if (Files.exists(file)) {
            // The file is read without Forge's correction pass; a missing key gives its default
            // through get.
            config.load();
            return;
        }
        for (BooleanValue value : values) {
            config.set(value.path(), value.defaultValue());
            config.setComment(value.path(), value.comment());
        }
        file.getParent().toFile().mkdirs();
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * The comment also stays for later defines, while Forge's builder clears it after each
         * value.
         */
        public BooleanValue define(String path, boolean defaultValue) {
            spec.values.add(new BooleanValue(spec, path, defaultValue, comment));
            return spec.values.get(spec.values.size() - 1);
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public record BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue, String comment) {
        public Boolean get() { return spec.config.getOrElse(path, defaultValue); }
    }
}
