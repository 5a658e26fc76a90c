/*
 * Declares storage for ParameterPhrase entries, with lookups by phrase uid and expression id,
 * either read once or observed through LiveData.
 */
package app.data;

import app.checklist.ParameterPhrase;

import androidx.lifecycle.LiveData;

public interface ParameterPhraseDao {

    void insert(ParameterPhrase entry);

    void delete(ParameterPhrase entry);

    ParameterPhrase findByPhraseAndExpression(String phraseUid, String expressionId);

    LiveData<ParameterPhrase> observeByPhraseAndExpression(String phraseUid, String expressionId);
}
