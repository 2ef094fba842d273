/*
 * An empty package-private class in the pay package, with no members.
 */
package com.rallelor.xjdhs.pay;

class PayUtils {
}
