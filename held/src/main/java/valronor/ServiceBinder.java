package valronor;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder that also serves as its own IInterface; adds no members.
 */
public class ServiceBinder
        extends Binder
        implements IInterface
{
}
