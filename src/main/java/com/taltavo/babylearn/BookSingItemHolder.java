/*
 * Holds the three text views of one item together with the BookSingActivity passed in at
 * construction.
 */
package com.taltavo.babylearn;

import android.widget.TextView;

class BookSingItemHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    final BookSingActivity activity;
    
    BookSingItemHolder(BookSingActivity activity) {
        this.activity = activity;
    }
}
