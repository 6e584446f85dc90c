/*
 * Holds one permission name string as a nested constant for the app.
 */
package com.evnoto.dsgoods;

//jpush权限声明
final public class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE ="com.evnoto.dsgoods.permission.JPUSH_MESSAGE";
    }
}
