/*
 * Runtime-retained annotation placed on a view provider class to name the MessageContent subclass
 * it renders, so the pairing can be read by reflection.
 */
package cn.evladex.live.im.template;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindMessage {
    Class<? extends MessageContent> messageClass();
}
