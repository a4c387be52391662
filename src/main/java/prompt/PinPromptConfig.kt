package prompt

/**
 * The PIN prompt's settings that its error lookup reads: the message shown after a wrong PIN.
 */
class PinPromptConfig(val errorMessage: Any?)
