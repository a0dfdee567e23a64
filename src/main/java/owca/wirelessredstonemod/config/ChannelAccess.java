/*
 * Three access levels for channels, each a read flag paired with a write flag; write is granted
 * only together with read.
 */
package owca.wirelessredstonemod.config;

public enum ChannelAccess {
    PRIVATE(false, false),
    PUBLIC_READ(true, false),
    PUBLIC_WRITE(true, true);

    public final boolean canRead;
    public final boolean canWrite;

    ChannelAccess(boolean canRead, boolean canWrite){
        this.canRead = canRead;
        this.canWrite = canWrite;
    }
}
