/* Stand-in for the billing library's purchase details (shrunk name). */
package com.b.a.a.a;

public class h {
}
