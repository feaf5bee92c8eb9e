/*
 * Holds one song's id, audio URL and title. Being Serializable lets MainActivity send an ArrayList
 * of them to Mizk as an Intent extra.
 */
package weight.losing.jiit.tamerismailmuzek;

import java.io.Serializable;

public class Songinfo implements Serializable{

    public String path,ArtistName,id;

    public Songinfo(String id,String path, String ArtistName) {
        this.id = id;
        this.path = path;
        this.ArtistName = ArtistName;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getArtistName() {
        return ArtistName;
    }
}
