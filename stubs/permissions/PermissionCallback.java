// Stand-in for a runtime-permissions helper library (renamed package permissions).
package permissions;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsNeeded(List needPermissions);

    void onPermissionsResult(List deniedPermissions, List grantedPermissions, List needPermissions);
}
