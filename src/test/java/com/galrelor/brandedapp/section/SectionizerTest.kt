/*
 * Tests SectionAdapter's header insertion through WordAdapter, a subclass over plain strings that
 * never creates views. Its Sectionizer asks for a header between two words whose first letters
 * differ, and its flags turn sections off or drop the header before the first word; each header is
 * a Letter whose id is that letter's character code. rows flattens the adapter into text, writing
 * a header as "#" and its letter, so whole layouts can be compared. Each test calls insertHeaders
 * over all the words before reading anything.
 */
package com.galrelor.brandedapp.section

import android.app.Application
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.section.model.PricingOption
import com.galrelor.brandedapp.section.model.SectionEntry
import com.galrelor.brandedapp.section.model.Sectionizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric with a plain Application, so the app's own start-up is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionizerTest {

    private class Letter(override val id: Long) : SectionEntry
    private class Word(val text: String) : PricingOption

    /** Words grouped under a header for each first letter. */
    private class WordAdapter(val words: List<String>, enabled: Boolean = true, first: Boolean = true) :
        SectionAdapter<Letter, Word, String, RecyclerView.ViewHolder>(
            object : PricingOption.Factory<String, Letter>() {
                /**
                 * The header id is the first letter's code, 97 for "apple", which rows turns back
                 * into the letter.
                 */
                override fun map(item: String) = Letter(item[0].code.toLong())
            },
            object : PricingOption.Factory<String, Word>() {
                override fun map(item: String) = Word(item)
            },
            object : Sectionizer<String> {
                // Only the first characters are compared, so the same letter in different case
                // counts as a change.
                override fun shouldInsertSectionBetween(firstItem: String, secondItem: String) =
                    firstItem[0] != secondItem[0]
                override fun sectionsEnabled() = enabled
                override fun insertFirst() = first
            }
        ) {
        override fun getDomainItemOrNull(index: Int) = words.getOrNull(index)
        override fun getDomainItemCount() = words.size
        // Rows are the words plus the headers inserted so far.
        override fun getItemCount() = words.size + sections.size
        // Never reached, as the tests read items and never lay the list out.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /**
     * Walks every row through getItem; a row that is neither type shows as "?".
     */
    private fun WordAdapter.rows() = (0 until itemCount).map {
        when (val row = getItem(it)) {
            is Letter -> "#" + row.id.toInt().toChar()
            is Word -> row.text
            else -> "?"
        }
    }

    @Test
    fun headerBeforeFirstItemAndAtEachChange() {
        val adapter = WordAdapter(listOf("apple", "avocado", "banana", "cherry", "cranberry"))
        // Headers are inserted over the whole range, from word 0 to the word count.
        adapter.insertHeaders(0, adapter.getDomainItemCount())

        assertEquals(
            listOf("#a", "apple", "avocado", "#b", "banana", "#c", "cherry", "cranberry"),
            adapter.rows()
        )
        // Word 2, "banana", sits after the #a and #b headers, so its row is 2 + 2 = 4.
        assertEquals(4, adapter.viewRelativePositionOf(2))
    }

    @Test
    fun noLeadingHeaderWhenInsertFirstIsOff() {
        val adapter = WordAdapter(listOf("apple", "banana"), first = false)
        adapter.insertHeaders(0, adapter.getDomainItemCount())

        // With insertFirst off, only the change from a to b gets a header.
        assertEquals(listOf("apple", "#b", "banana"), adapter.rows())
    }

    @Test
    fun noHeadersWhenSectionsAreDisabled() {
        val adapter = WordAdapter(listOf("apple", "banana"), enabled = false)
        adapter.insertHeaders(0, adapter.getDomainItemCount())

        assertEquals(listOf("apple", "banana"), adapter.rows())
        // With sections off no header is inserted, and looking one up at row 0 gives null.
        assertNull(adapter.getHeaderOrNull(0))
    }
}
