package jdk.graal.compiler.graph;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A node of a compiler graph.
 */
public abstract class Node {

    /**
     * Marks a static native method whose calls a generated plugin replaces with a node of the
     * declaring class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface NodeIntrinsic {
    }
}
