// Stand-in for androidx.webkit's boundary interfaces (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
