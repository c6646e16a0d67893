package strategy;

/**
 * Marks CandidateSelector's roles; no member is called.
 */
public interface Strategy {
}
