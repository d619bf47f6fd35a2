package com.ralsaren.thirdpartylib.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// annotated for finding its name of this app
@Retention(value= RetentionPolicy.RUNTIME)
public @interface ThirdPartyApp {
    /**
     * buildIntent reads this at runtime to form the broadcast action "thirdparty." + platform.
     */
    String platform() default "default";
}
