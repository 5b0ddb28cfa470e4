package valronor;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder that also serves as its own IInterface; adds no members (asBinder is the subclass's).
 */
public abstract class ServiceBinder
        extends Binder
        implements IInterface
{
}
