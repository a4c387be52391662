package app.crypto3;

/** The key profile a VTS application keeps ({@code VtsHceApplication.setProfile}); nothing reads its content yet. */
public final class Digest4 {
}
