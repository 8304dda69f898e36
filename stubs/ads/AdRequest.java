// Stand-in for the ad service's AdRequest: a request that carries nothing.
package ads;

public class AdRequest
{
    public static class AdRequestBuilder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
