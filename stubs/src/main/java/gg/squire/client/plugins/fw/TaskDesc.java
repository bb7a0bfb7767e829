/* Stand-in for the game client's task framework: how a task is run. */
package gg.squire.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    /** Higher runs first. */
    int priority() default 0;

    /** A blocking task that acts ends the tick. */
    boolean blocking() default false;

    /** Registered for its event handlers. */
    boolean register() default false;
}
