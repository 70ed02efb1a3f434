// Stand-in for kotlinx.coroutines' private executor that wraps a dispatcher.
package t8;

import java.util.concurrent.Executor;

public interface k0_2 extends Executor {
}
