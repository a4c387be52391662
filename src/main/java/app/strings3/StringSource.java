package app.strings3;

public interface StringSource {
    
    public abstract String get();

}
