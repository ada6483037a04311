/*
 * An empty abstract class that declares no members to inherit.
 */
package com.cylerex.skradio.viewModel;

public abstract class AbstractModelStubB {
}
