/*
 * Exposes the two schema steps: MIGRATION_ONE runs 1 to 2, MIGRATION_TWO 2 to 3.
 */
package app.reports;

public abstract class Migrations {

    public static final VersionMigration MIGRATION_ONE = new VersionMigration(0);
    public static final VersionMigration MIGRATION_TWO = new VersionMigration(1);
}
