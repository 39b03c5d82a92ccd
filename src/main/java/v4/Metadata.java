package v4;

// A metadata entry; its value may be of any type.
public class Metadata {
    public Object value;

    public Metadata(Object value) {
        this.value = value;
    }
}
