/*
 * Keeps wireless redstone state for one world: which block positions transmit or receive on which
 * channel, the list of known channels, the channel ids granted to each player, and a counter that
 * issues channel ids. Registration methods give new channels ids and store positions. broadcast
 * and deleteChannel write state changes back into the world's blocks. The access methods filter
 * channels by owner name and by granted ids. Everything is stored as JSON strings inside NBT, with
 * block positions packed into longs as map keys, and the mutating methods flag the data for
 * saving.
 */
package owca.wirelessredstonemod;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.netty.util.internal.ConcurrentSet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

import owca.wirelessredstonemod.config.ModConfig;
import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;

/**
 * A class responsible for storing the combined state of all frequencies and the mapping of whether any given player can use a channel.
 * This data as well as logic is shared between all transceivers living in a particular world.
 */
public class NetworkSavedData extends WorldSavedData {
    private static final Gson GSON = new Gson();
    /**
     * Gson needs these reflected types to restore the generic key and element types on load, for
     * example turning JSON string keys back into Long.
     */
    public static final Type CHANNEL_MAP_TYPE = new TypeToken<ConcurrentHashMap<Long, Channel>>() {
    }.getType();
    public static final Type PERMISSIONS_MAP_TYPE = new TypeToken<ConcurrentHashMap<String, Set<Long>>>() {
    }.getType();
    public static final Type CHANNEL_LIST_TYPE = new TypeToken<CopyOnWriteArrayList<Channel>>() {
    }.getType();

    /**
     * getChannelByBlockPos checks transmitters first, so a position present in both maps resolves
     * to its transmitter channel, and it returns null when the position is in neither.
     */
    private final Map<BlockPos, Channel> transmitters = new ConcurrentHashMap<>();
    private final Map<BlockPos, Channel> receivers = new ConcurrentHashMap<>();
    /**
     * Map values are matched with Channel.equals, so whatever that method compares decides which
     * positions belong to a channel.
     */
    private final List<Channel> channels = new CopyOnWriteArrayList<>();
    /**
     * Keyed by player profile name, with the granted channel ids as values; ownership is checked
     * separately through the channel's owner name.
     */
    private final Map<String, Set<Long>> userChannelPermissions = new ConcurrentHashMap<>();
    /**
     * Only grows: registerChannel increments it before each use, so the first id is 1 and ids from
     * deleted channels are not reused. It is saved with the data so ids stay unique across loads.
     */
    private final AtomicLong lastChannelId = new AtomicLong();

    public static NetworkSavedData get(ServerWorld world) {
        // One data entry per world, named with an identifier read from the world; the supplier
        // builds a new instance under that same name.
        final String dataName = "wirelessredstonemod_data_" + world.func_201675_m().func_186058_p().func_186068_a();
        return world.func_217481_x().func_215752_a(() -> new NetworkSavedData(dataName), dataName);
    }

    public NetworkSavedData(String name) {
        super(name);
    }

    public Channel getChannelByBlockPos(BlockPos blockPos) {
        final Channel channel = transmitters.get(blockPos);
        if (channel != null) {
            return channel;
        }
        return receivers.get(blockPos);
    }

    /**
     * The filter runs lazily, when the stream is consumed; NetworkUtil.updateChannel consumes it
     * with anyMatch and stops at the first powered transmitter.
     */
    public Stream<BlockPos> getTransmitterStream(Channel channel) {
        return transmitters.entrySet().stream()
                .filter(e -> e.getValue().equals(channel))
                .map(Map.Entry::getKey);
    }

    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Each collection is cleared before it is refilled, so a reload replaces the state instead
        // of merging into it.
        this.transmitters.clear();
        this.transmitters.putAll(deserializeChannelMap(nbt.func_74779_i("transmitters")));
        this.receivers.clear();
        this.receivers.putAll(deserializeChannelMap(nbt.func_74779_i("receivers")));
        this.channels.clear();
        this.channels.addAll(deserializeChannels(nbt.func_74779_i("channels")));
        userChannelPermissions.clear();
        userChannelPermissions.putAll(deserializePermissionMap(nbt.func_74779_i("permissions")));
        lastChannelId.set(nbt.func_74763_f("lastChannelId"));
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT compound) {
        compound.func_74778_a("transmitters", serializeChannelMap(transmitters));
        compound.func_74778_a("receivers", serializeChannelMap(receivers));
        compound.func_74778_a("channels", serializeChannels(channels));
        compound.func_74778_a("permissions", serializePermissionMap(userChannelPermissions));
        compound.func_74772_a("lastChannelId", lastChannelId.get());
        return compound;
    }

    /**
     * Keys come back as packed longs and are unpacked into positions, the reverse of
     * serializeChannelMap.
     */
    private Map<BlockPos, Channel> deserializeChannelMap(String json) {
        final Map<Long, Channel> packed = GSON.fromJson(json, CHANNEL_MAP_TYPE);
        return packed.entrySet().stream().collect(Collectors.toMap(e -> BlockPos.func_218283_e(e.getKey()), Map.Entry::getValue));
    }

    private String serializeChannelMap(Map<BlockPos, Channel> map) {
        // Positions are packed into single longs so that the map can be written as a JSON object,
        // whose keys Gson writes as numeric text.
        final Map<Long, Channel> packed = map.entrySet().stream().collect(Collectors.toMap(e -> e.getKey().func_218275_a(), Map.Entry::getValue));
        return GSON.toJson(packed);
    }

    private Map<String, Set<Long>> deserializePermissionMap(String json) {
        return GSON.fromJson(json, PERMISSIONS_MAP_TYPE);
    }

    private String serializePermissionMap(Map<String, Set<Long>> map) {
        return GSON.toJson(map);
    }

    private List<Channel> deserializeChannels(String json) {
        final List<Channel> list = GSON.fromJson(json, CHANNEL_LIST_TYPE);
        return list != null ? list : new ArrayList<>();
    }

    private String serializeChannels(List<Channel> channels) {
        return GSON.toJson(channels);
    }

    public void registerTransmitter(BlockPos blockPos, Channel channel) {
        // Registering first gives a new channel its id before the position is mapped to it.
        registerChannel(channel);
        this.transmitters.put(blockPos, channel);
        this.func_76186_a(true); // mark dirty
    }

    public void unregisterTransmitter(BlockPos blockPos) {
        this.transmitters.remove(blockPos);
        this.func_76186_a(true);
    }

    public void registerReceiver(BlockPos blockPos, Channel channel) {
        registerChannel(channel);
        this.receivers.put(blockPos, channel);
        this.func_76186_a(true);
    }

    public void unregisterReceiver(BlockPos blockPos) {
        this.receivers.remove(blockPos);
        this.func_76186_a(true);
    }

    private void registerChannel(Channel channel) {
        // A null id marks an unseen channel, which gets the next id and joins the list; a channel
        // that already has an id is left untouched, so repeated registration does not duplicate
        // it.
        if (channel.getId() == null) {
            channel.setId(lastChannelId.incrementAndGet());
            this.channels.add(channel);
        }
    }

    public void broadcast(ServerWorld world, boolean powered, Channel channel) {
        this.receivers.entrySet()
                .stream()
                .filter(e -> e.getValue().equals(channel))
                .forEach(e -> {
                    final BlockPos pos = e.getKey();
                    final BlockState blockState = world.func_180495_p(pos);
                    // Blocks that no longer carry a MODE property, or are no longer in RECEIVER
                    // mode, are skipped; only matching receivers get the new POWERED value.
                    if (blockState.func_196959_b(TransceiverBlock.MODE) && blockState.func_177229_b(TransceiverBlock.MODE) == TransceiverMode.RECEIVER) {
                        final BlockState newState = blockState.func_206870_a(TransceiverBlock.POWERED, powered);
                        world.func_175656_a(pos, newState);
                        blockState.func_196946_a(world, pos, 3);
                    }
                });
    }

    public List<Channel> getOwnedChannels(PlayerEntity player) {
        final String playerName = player.func_146103_bH().getName();
        // Ownership is a plain comparison of the owner string with the player's profile name.
        return this.channels.stream()
                .filter(c -> playerName.equals(c.getOwner()))
                .collect(Collectors.toList());
    }

    public Channel getOwnedChannel(PlayerEntity player, String channelName) {
        final String playerName = player.func_146103_bH().getName();
        return this.channels.stream()
                .filter(c -> channelName.equals(c.getName()) && playerName.equals(c.getOwner()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Getting a list of channels that given player can read
     *
     * @param player - Player for who permissions are checked
     * @return List of permitted channels. DO NOT MODIFY THE RESULT
     */
    public List<Channel> getPermittedChannels(PlayerEntity player) {
        // When the configured access lets everyone read, the live shared list is returned, which
        // is why callers must not modify it; otherwise a new filtered list is built.
        if (ModConfig.channelAccess.canRead) {
            return this.channels;
        }
        final String playerName = player.func_146103_bH().getName();
        // A player with no entry gets an empty set, so only channels they own pass the filter.
        final Set<Long> permittedChannelIds = this.userChannelPermissions.getOrDefault(playerName, Collections.emptySet());
        if (permittedChannelIds != null) {
            return this.channels.stream()
                    .filter(c -> permittedChannelIds.contains(c.getId()) || playerName.equals(c.getOwner()))
                    .collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * Deletes the channel and turns off any affected receiver and transmitter
     *
     * @param channel channel to delete
     * @param world   the world
     */
    public void deleteChannel(Channel channel, ServerWorld world) {
        // Whether the channel is found is decided by Channel.equals; the data is flagged for
        // saving even when nothing was removed.
        final boolean removed = this.channels.remove(channel);
        this.func_76186_a(true);
        if (removed) {
            // Every affected transceiver block is set to IDLE and unpowered before its position
            // entries are dropped, so no block keeps a mode for a deleted channel.
            transmitters.forEach((pos, ch) -> {
                if (ch.equals(channel)) {
                    final BlockState blockState = world.func_180495_p(pos);
                    if (blockState.func_196959_b(TransceiverBlock.MODE)) {
                        world.func_175656_a(pos, blockState.func_206870_a(TransceiverBlock.MODE, TransceiverMode.IDLE).func_206870_a(TransceiverBlock.POWERED, false));
                    }
                }
            });
            receivers.forEach((pos, ch) -> {
                if (ch.equals(channel)) {
                    final BlockState blockState = world.func_180495_p(pos);
                    if (blockState.func_196959_b(TransceiverBlock.MODE)) {
                        world.func_175656_a(pos, blockState.func_206870_a(TransceiverBlock.MODE, TransceiverMode.IDLE).func_206870_a(TransceiverBlock.POWERED, false));
                    }
                }
            });
            // Removing through the values view removes the whole position entry from each
            // concurrent map.
            transmitters.values().removeIf(c -> c.equals(channel));
            receivers.values().removeIf(c -> c.equals(channel));
        }
    }

    public void renameChannel(Channel channel) {
        // Matches by id, not equals, because after a load the list and the two position maps hold
        // separately deserialized Channel instances, so the new name has to be copied into each
        // one.
        channels.stream().filter(c -> c.getId().equals(channel.getId())).findFirst().ifPresent(c -> c.setName(channel.getName()));
        transmitters.values().stream().filter(c -> c.getId().equals(channel.getId())).forEach(c -> c.setName(channel.getName()));
        receivers.values().stream().filter(c -> c.getId().equals(channel.getId())).forEach(c -> c.setName(channel.getName()));
        this.func_76186_a(true);
    }

    public void addChannel(Channel channel) {
        // Registers a channel with no transceiver position; a channel that already has an id only
        // causes the data to be flagged.
        registerChannel(channel);
        this.func_76186_a(true);
    }

    /**
     * Granting or revoking access to given channels for a collection of players
     *
     * @param invokingPlayer The player that triggered the grant or revoke
     * @param channels       Collection of permissions channels
     * @param targetPlayers  Collection of players, for whom access will be granted or revoked
     * @param grant          Should the access be granted, otherwise revoke
     */
    public void changeAccess(ServerPlayerEntity invokingPlayer, Collection<Channel> channels, Collection<String> targetPlayers, boolean grant) {
        if (grant) {
            grantAccess(invokingPlayer, channels, targetPlayers);
        } else {
            revokeAccess(invokingPlayer, channels, targetPlayers);
        }
    }

    private void grantAccess(ServerPlayerEntity grantingPlayer, Collection<Channel> channels, Collection<String> grantedPlayers) {
        if (channels == null || grantedPlayers == null) {
            return;
        }
        // Removes the caller's name from the passed collection itself, so the reported player
        // count leaves them out; for example, granting to the caller and two others reports 2
        // players.
        grantedPlayers.remove(grantingPlayer.func_146103_bH().getName()); // cannot grant itself
        final AtomicInteger channelCounter = new AtomicInteger();
        channels.forEach(channel -> {
            // Channels the caller does not own are skipped and not counted, so the first number in
            // the message is the count of owned channels processed.
            if (grantingPlayer.func_146103_bH().getName().equals(channel.getOwner())) {
                grantedPlayers.forEach(p -> {
                    // computeIfAbsent creates the id set on a player's first grant; granting the
                    // same channel again changes nothing because it is a set.
                    this.userChannelPermissions.computeIfAbsent(p, x -> new ConcurrentSet<>());
                    this.userChannelPermissions.get(p).add(channel.getId());
                });
                channelCounter.getAndIncrement();
            }
        });
        this.func_76186_a(true);
        grantingPlayer.func_145747_a(new TranslationTextComponent("granted.access.to.for.x.players", channelCounter.get(), grantedPlayers.size()));
    }

    private void revokeAccess(ServerPlayerEntity revoking, Collection<Channel> channels, Collection<String> revokedPlayers) {
        if (channels == null || revokedPlayers == null) {
            return;
        }
        revokedPlayers.remove(revoking.func_146103_bH().getName()); // cannot revoke itself
        final AtomicInteger channelCounter = new AtomicInteger();
        channels.forEach(channel -> {
            if (revoking.func_146103_bH().getName().equals(channel.getOwner())) {
                revokedPlayers.forEach(p -> {
                    // Players with no grants are skipped. A set left empty stays in the map, and
                    // each owned channel is counted even if no target held it.
                    final Set<Long> grantedChannelIds = this.userChannelPermissions.get(p);
                    if (grantedChannelIds != null) {
                        grantedChannelIds.remove(channel.getId());
                    }
                });
                channelCounter.getAndIncrement();
            }
        });
        this.func_76186_a(true);
        revoking.func_145747_a(new TranslationTextComponent("revoked.access.to.from.x.players", channelCounter.get(), revokedPlayers.size()));
    }
}
