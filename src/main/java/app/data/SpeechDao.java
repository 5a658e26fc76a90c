package app.data;

import app.checklist.Speech;
import b0.j_2;

import java.util.List;

public interface SpeechDao {

    List<Speech> query(j_2 query);

    void insert(Speech speech);

    void delete(Speech speech);

    /**
     * Counts speeches with exactly this text. A null text always counts zero.
     */
    int countByText(String text);

    void update(Speech speech);
}
