// Stand-in for the Firebase Realtime Database client: marks a model class whose stored records may
// hold keys that have no field; DataSnapshot.getValue skips such keys for every class anyway.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
