package owca.wirelessredstonemod;

import java.util.Objects;

/**
 * A named frequency that transmitters and receivers share. Copies of a channel travel as JSON in
 * messages and saved data, so channels are equal when their ids are.
 */
public class Channel {
    /**
     * Stays null until NetworkSavedData registers the channel.
     */
    private Long id;
    private String name;
    private String owner;

    public Channel(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the id, so a name change keeps a channel equal to its old copy, and
        // any two channels not yet registered (both ids null) are equal to each other.
        return o instanceof Channel && Objects.equals(id, ((Channel) o).id);
    }

    @Override
    public int hashCode() {
        // Follows the id. Set the id before a channel goes into a hash set or map; an unregistered
        // channel hashes to 0.
        return Objects.hashCode(id);
    }
}
