/*
 * Result variants of an operation, each a final nested subclass: Cancelled, Failure, Timeout and
 * Success. Outcome keeps equals, hashCode and toString at the Object behaviour and makes them
 * final, so outcomes compare by identity; clone always refuses.
 */
package emv.config;

public class Outcome {

    @Override
    public final boolean equals(final Object object) {
        return super.equals(object);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public static final class Cancelled extends Outcome {
    }

    public static final class Failure extends Outcome {

        public final String name;

        public final String value;

        /**
         * Both strings are stored as given, and either may be null.
         */
        public Failure(final String name, final String value) {
            this.name = name;
            this.value = value;
        }

    }

    public static final class Timeout extends Outcome {
    }

    public static final class Success extends Outcome {
    }

}
