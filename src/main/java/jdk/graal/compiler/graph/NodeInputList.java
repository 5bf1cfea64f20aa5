package jdk.graal.compiler.graph;

import java.util.AbstractList;

/**
 * The inputs of a node, in order.
 */
public final class NodeInputList<T extends Node> extends AbstractList<T> {

    private final T[] nodes;

    public NodeInputList(T[] nodes) {
        this.nodes = nodes.clone();
    }

    @Override
    public T get(int index) {
        return nodes[index];
    }

    /**
     * Sets an input once it is known.
     */
    @Override
    public T set(int index, T node) {
        T old = nodes[index];
        nodes[index] = node;
        return old;
    }

    @Override
    public int size() {
        return nodes.length;
    }
}
