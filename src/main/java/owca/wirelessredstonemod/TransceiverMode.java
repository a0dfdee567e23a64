package owca.wirelessredstonemod;

import net.minecraft.util.IStringSerializable;

/**
 * Possible modes for Transceiver.
 * There are three modes: idle, receiver and transmitter
 * <p>An idle means the transceiver wasn't configured to use a particular channel
 * The receiver means, the transceiver has a particular channel assigned and listen for the message
 * transmitter means the transceiver is transmitting signal to connected receivers</p>
 */
public enum TransceiverMode implements IStringSerializable {
    /**
     * Each translation key is for display; func_176610_l returns the lowercase constant name, so
     * renaming a constant changes the serialized block state value.
     */
    IDLE("transceiver.mode.idle"),
    RECEIVER("transceiver.mode.receiver"),
    TRANSMITTER("transceiver.mode.transmitter");

    public final String translationKey;

    TransceiverMode(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
