package app.editor.model;

/**
 * The editor module's single GiphyRepository (app.di.modules.ServiceDefinitions.dataSourceProvider),
 * which the interest search's view model (TimeoutJobHolder) keeps. It is built without arguments;
 * no code reads a member of it.
 */
public final class GiphyRepository {
}
