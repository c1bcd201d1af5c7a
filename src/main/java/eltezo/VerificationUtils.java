package eltezo;

import logging.Logger;

/**
 * Holds one static Logger, created at class load and shared by all callers.
 */
public abstract class VerificationUtils {
    public static final Logger LOGGER = new Logger(2, "PhoneskyVerificationUtils");
}
