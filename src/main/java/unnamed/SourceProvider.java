package unnamed;

/**
 * Implemented by anything that can hand out a Source on request.
 */
public interface SourceProvider {
    Source getSource();
}
