/*
 * Declares an empty interface with no methods; implementing it adds no behaviour.
 */
package com.welnomex.kernel.common;

public interface WelnomexServiceIntf
{
}
