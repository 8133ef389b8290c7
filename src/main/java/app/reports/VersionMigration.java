package app.reports;

public final class VersionMigration extends e3.a_2 {
    public final int mode;

    // mode 1 migrates version 2 to 3, any other mode 1 to 2
    public VersionMigration(int mode) {
        // Both versions come from the same test, so the start version is always one below the end
        // version.
        super(mode != 1 ? 1 : 2, mode != 1 ? 2 : 3);
        this.mode = mode;
    }
}
