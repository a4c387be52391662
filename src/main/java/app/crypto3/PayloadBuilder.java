package app.crypto3;

/** The certificate a VTS application keeps ({@code VtsHceApplication.setCertificate}); nothing reads its content yet. */
public final class PayloadBuilder {
}
