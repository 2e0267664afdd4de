package app.fusion;

public interface FusionRequester extends FusionBase {
    /**
     * Takes an int and returns an int. What the value means is up to each implementer.
     */
    int requestFusion(int input);
}
