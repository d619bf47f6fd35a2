package com.ralsaren.thirdpartylib.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注解此类旨在标识分享action。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ShareTarget {

    /**
     * @return 被注解类的分享名称，默认为 "default"
     */
    String name() default "default";
}
