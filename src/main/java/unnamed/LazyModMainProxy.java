/*
 * Stands in for a mod's real ModMain, created from a name, id and side before the mod's class is
 * available. The calls must run in order: loadDelegate instantiates the mod class, load builds a
 * ModContext and starts the delegate, and unload tears everything down. Each of these three steps
 * holds the same ReentrantLock. State moves INIT to LOADED to UNLOAD and never returns to INIT.
 * Because the state is volatile, isLoaded and getState read it without the lock. Every method
 * passes any throwable to ErrorHandler.listener, if set, before rethrowing it.
 */
package unnamed;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.Side;
import dev.xdark.clientapi.entry.ModMain;
import dev.xdark.clientapi.event.Listener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import org.apache.logging.log4j.Logger;

public class LazyModMainProxy implements ModMain {
    private static final Logger log;
    private final String name;
    private final String id;
    private final Side side;
    private ModMain delegate;
    private ModContext context;
    /**
     * Written only while the lock is held, and read without it through isLoaded and getState.
     * Volatile makes each write visible to those readers.
     */
    private volatile ModState state = ModState.INIT;
    private final Lock lock = new ReentrantLock();

    static {
        try {
            log = (Logger) LogHolder.logger;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public boolean loadDelegate(Class<?> modClass) {
        try {
            // The lock is taken before the inner try, so the finally only unlocks a lock that was
            // actually acquired. A failure inside is reported by both the inner and the outer
            // catch before it leaves.
            this.lock.lock();
            try {
                // Only an INIT proxy accepts a delegate. A second call after success, or any call
                // after unload, prints to stderr and returns false without creating an instance.
                if (this.state != ModState.INIT) {
                    System.err.println("Unload mod " + this.getName() + "/" + this.getId());
                    return false;
                }
                // Class.newInstance needs an accessible no-argument constructor and propagates
                // that constructor's checked exceptions undeclared. If the class is not a ModMain,
                // the cast throws before the state changes, so the proxy stays INIT and a later
                // call can try again.
                this.delegate = (ModMain) modClass.newInstance();
                this.state = ModState.LOADED;
                return true;
            } catch (Throwable throwable) {
                Object handler = ErrorHandler.listener;
                if (handler != null) {
                    ((Consumer) handler).accept(throwable);
                }
                throw rethrow(throwable);
            } finally {
                this.lock.unlock();
            }
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    @Override
    public void load(ClientApi api) {
        try {
            this.lock.lock();
            try {
                // load requires a prior successful loadDelegate, otherwise it throws here and
                // builds no context.
                if (this.delegate == null) {
                    throw new RuntimeException("Delegate mod is not load");
                }
                // A new context replaces any earlier one on every call. unload only shuts down the
                // most recent context.
                this.context = new ModContext(this.side, api, this.delegate);
                // The delegate is registered on the context's event bus before its own load runs,
                // and only if it implements Listener.
                if (this.delegate instanceof Listener) {
                    this.context.eventBus.register((Listener) this.delegate);
                }
                this.delegate.load(this.context);
            } catch (Throwable throwable) {
                Object handler = ErrorHandler.listener;
                if (handler != null) {
                    ((Consumer) handler).accept(throwable);
                }
                throw rethrow(throwable);
            } finally {
                this.lock.unlock();
            }
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    @Override
    public void unload() {
        try {
            this.lock.lock();
            try {
                // The state is set before the null check. A proxy that never got a delegate is
                // still marked UNLOAD and will refuse any later loadDelegate.
                this.state = ModState.UNLOAD;
                if (this.delegate != null) {
                    System.out.println("Unload mod " + this.getName() + "/" + this.getId() + "/" + this.state);
                    // This is a static field shared by all proxies. Nothing here clears it, so it
                    // keeps this id after unload returns.
                    AbstractHook.unloadingModId = this.getId();
                    LazyModMainProxy.unloadDelegate(this.delegate, this.context);
                }
            } catch (Throwable throwable) {
                Object handler = ErrorHandler.listener;
                if (handler != null) {
                    ((Consumer) handler).accept(throwable);
                }
                throw rethrow(throwable);
            } finally {
                this.lock.unlock();
            }
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    // Unloads the delegate, then shuts down its context and closes its class loader.
    private static void unloadDelegate(ModMain main, ModContext modContext) {
        try {
            // Assumes the delegate's class was defined by a ModClassLoader. Any other loader makes
            // this cast throw before anything is unloaded.
            ModClassLoader modClassLoader = (ModClassLoader) main.getClass().getClassLoader();
            modClassLoader.markUnloading();
            // The nested finally blocks make each later step run even if an earlier one throws.
            // The order is delegate unload, then context shutdown (skipped when no load happened),
            // then closeLoader, then release.
            try {
                main.unload();
            } finally {
                try {
                    if (modContext != null) {
                        modContext.shutdown();
                    }
                } finally {
                    try {
                        try {
                            LazyModMainProxy.closeLoader(modClassLoader);
                        } finally {
                            // release runs even if closeLoader threw.
                            modClassLoader.release();
                        }
                    } catch (Exception exception) {
                        Object handler = ErrorHandler.listener;
                        if (handler != null) {
                            ((Consumer) handler).accept(exception);
                        }
                        log.error("Could not close mod loader", exception);
                    }
                }
            }
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public boolean isLoaded() {
        try {
            // Returns false both before loadDelegate succeeds and after unload.
            return this.state == ModState.LOADED;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    private static void closeLoader(ModClassLoader modClassLoader) {
        try {
            ModLoaderImpl modLoader = modClassLoader.modLoader;
            // A loader with no modLoader attached is left with only the release step from
            // unloadDelegate.
            if (modLoader != null) {
                modLoader.shutdown();
            }
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    @Override
    public String toString() {
        try {
            return "LazyModMainProxy{name='" + this.name + '\'' + ", side=" + this.side + ", delegate=" + this.delegate + ", modState=" + this.state + '}';
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public String getName() {
        try {
            return this.name;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public String getId() {
        try {
            return this.id;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public Side getSide() {
        try {
            return this.side;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public ModMain getDelegate() {
        try {
            return this.delegate;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public ModContext getContext() {
        try {
            return this.context;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    public ModState getState() {
        try {
            return this.state;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    /**
     * Exposes the same lock used by loadDelegate, load and unload, so a caller can hold it across
     * several calls. Being reentrant, it lets that caller still invoke those methods.
     */
    public Lock getLock() {
        try {
            return this.lock;
        } catch (Throwable throwable) {
            Object handler = ErrorHandler.listener;
            if (handler != null) {
                ((Consumer) handler).accept(throwable);
            }
            throw rethrow(throwable);
        }
    }

    /**
     * The delegate and context start out null and the state starts as INIT. The proxy needs
     * loadDelegate and load before it is usable.
     */
    public LazyModMainProxy(String name, String id, Side side) {
        this.name = name;
        this.id = id;
        this.side = side;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable propagates as is. The return type only lets
        // callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
