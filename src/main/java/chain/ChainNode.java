package chain;

/** A link of a chain that CallbackHolder builds by putting each new node in front. */
public class ChainNode {
    public ChainNode next;
}
