package app.cipher2;

/** What the controller parses a command APDU with: the answers of a rejected command and its branch counters. */
public final class CommandParser {
    public static int branchSeed;
    public static int branchState = 1;
    public final ResponseBuilder responses;

    public CommandParser(ResponseBuilder responses) {
        this.responses = responses;
    }
}
