package app.di5;

/**
 * The flow module's single ProjectRepository (ServiceDefinitions.PROJECT_REPOSITORY). It is built
 * without arguments; no code reads a member of it.
 */
public final class ProjectRepository {
}
