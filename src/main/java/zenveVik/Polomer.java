package zenveVik;

public class Polomer {
    
    public Polomer(int rr)
    {
        r = rr;
    }
    
    /**
     * Radius in pixels, grown by RiadiaciThreadAparatury while painted.
     */
    int r;
    
}
