package zenveVik;

public class Polomer {
    
    public Polomer(int rr)
    {
        r = rr;
    }
    
    /**
     * Radius in pixels, grown by RiadiaciThread2 while painted.
     */
    int r;
    
}
