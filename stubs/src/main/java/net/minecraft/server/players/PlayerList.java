// Stand-in of Minecraft's player list.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(ServerPlayer player) { players.add(player); }
    public List<ServerPlayer> getPlayers() { return players; }

    // A new living player takes the dead one's place; it keeps the items and experience only with keepAllPlayerData
    // or the keepInventory game rule.
    public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData, Entity.RemovalReason reason) {
        // Unlike the game, the whole tag carries over, including food, effects and position, and
        // no spawn point is looked up.
        CompoundTag tag = player.save().copy();
        tag.putFloat("Health", player.getMaxHealth());
        tag.putShort("DeathTime", (short) 0);
        if (!keepAllPlayerData && !player.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
            tag.put("Inventory", new ListTag());
            tag.putInt("XpLevel", 0);
            tag.putInt("XpTotal", 0);
            tag.putFloat("XpP", 0);
        }
        ServerPlayer respawned = new ServerPlayer((ServerLevel) player.level(), tag, player.getGameProfile());
        respawned.connection = player.connection;
        players.set(players.indexOf(player), respawned);
        return respawned;
    }
}
