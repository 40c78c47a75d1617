package uk.ac.meldarix.graphont;

/**
 * This interface will need to be instantiated in each class which can read
 * information from and write information to a config file.
 */

public interface ConfigProcessor {
    /**
     * Both methods take the config file name and return nothing, so an implementation reports a
     * failure itself rather than to the caller.
     */
    public void save(String fname);

    public void load(String fname);
}
