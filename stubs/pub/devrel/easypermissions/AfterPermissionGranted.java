// Stub: stands in for EasyPermissions' AfterPermissionGranted (pub.devrel:easypermissions 1.x,
// served only in an androidx form): marks a no-argument method that EasyPermissions calls again
// once every permission asked for under this request code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
