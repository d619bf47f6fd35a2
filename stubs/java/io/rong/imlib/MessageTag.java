/*
 * Stands in for RongCloud IM's io.rong.imlib.MessageTag: names a message type (its object name,
 * e.g. "RC:TxtMsg") for RongIMClient.registerMessageType and Message.obtain.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** The object name sent with the message, by which the receiver picks the class. */
    String value();

    /** Storage flags of the message type (16 = status message, not stored). */
    int flag() default 0;
}
