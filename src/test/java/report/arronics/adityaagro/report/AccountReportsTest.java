/*
 * Exercises the account report screens (ledger, payable, receivable, cash book, bank book and
 * sales aging) under Robolectric against the seeded database. Rows are read back as the Map each
 * adapter returns from getItem, keyed by column names such as First, Second or Seventh. tap clicks
 * the first row whose column holds a value, which loads that screen's detail grids. Several tests
 * count request queues and running blink loops with AppTestCase helpers, to show that taps and
 * reloads add none and that finishing a screen ends its loop. One test holds the api object's lock
 * so a date pick lands before the screen's own replies.
 */
package report.arronics.adityaagro.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter;
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter2;
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter3;
import report.arronics.adityaagro.adapter.AccountPayableAdaapter2;
import report.arronics.adityaagro.adapter.AccountPayableAndReceivableAdaapter;
import report.arronics.adityaagro.adapter.AccountReceivableAdaapter2;
import report.arronics.adityaagro.adapter.SalesAgingAdapters3;
import report.arronics.adityaagro.forms.MainPage;

/** Spinner picks use setSelection(i, false): Robolectric's setSelection(i) tells the listener twice. */
public class AccountReportsTest extends AppTestCase {

    /**
     * An adapter that was never set gives an empty list instead of failing. An item that is not a
     * Map throws ClassCastException when it is added.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> rows(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            rows.add((Map<String, String>) view.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Taps the first row whose column holds the value. */
    private void tap(Activity screen, int list, String column, String value) {
        // Finds the row by value, not position, so tests don't depend on row order. The click uses
        // a freshly built row view and 0 as the row id, then settles so the detail grids load. No
        // match fails with the whole list in the message.
        ListView view = screen.findViewById(list);
        List<Map<String, String>> rows = rows(screen, list);
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).get(column))) {
                view.performItemClick(view.getAdapter().getView(i, null, view), i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError(value + " not in " + rows);
    }

    /**
     * A row lacking the key adds a null, which keeps the values aligned with the rows.
     */
    private static List<String> column(List<Map<String, String>> rows, String key) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> row : rows) {
            values.add(row.get(key));
        }
        return values;
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks the day in a date field's dialog as pickDate does, without idling: the pick goes ahead of replies yet to come. */
    private static void pickAtOnce(Activity screen, int field, Calendar day) {
        // The field must open a DatePickerDialog when clicked, or casting the latest dialog fails.
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void accountLedgerShowsAnAccountsEntriesAndATappedVouchersSplitStockAndChildLedger() throws Exception {
        AccountLedger ledger = fromDrawer(R.id.nav_AccountLedger);
        Spinner accounts = ledger.findViewById(R.id.account_name);
        // Fourteen accounts are offered. The date fields open on the financial year's bounds in
        // English dd MMM yyyy, and the first account shows four entries.
        assertEquals(14, accounts.getCount());
        assertEquals(query("SELECT FORMATDATETIME(fy_from, 'dd MMM yyyy', 'en') FROM fin_year"), text(ledger, R.id.al_date_f));
        assertEquals(query("SELECT FORMATDATETIME(fy_to, 'dd MMM yyyy', 'en') FROM fin_year"), text(ledger, R.id.al_date_s));
        assertEquals(4, rows(ledger, R.id.listView_account_ledger).size());

        // Position 9 is the account also picked by name in the apostrophe test. Its last entry's
        // running balance, column Seventh, is 104696.32.
        accounts.setSelection(9, false);
        settle();
        List<Map<String, String>> entries = rows(ledger, R.id.listView_account_ledger);
        assertEquals(4, entries.size());
        assertTrue(column(entries, "Second").containsAll(List.of("SI/2", "RC/2", "SR/1", "SI/4")));
        assertEquals("104696.32", entries.get(entries.size() - 1).get("Seventh"));

        // Tapping the sales invoice fills three grids: the voucher's split, with 72844.80 on its
        // first line; the stock items it moved; and the six-row child ledger of the sales account,
        // whose name appears in the heading.
        tap(ledger, R.id.listView_account_ledger, "Second", "SI/2");
        assertEquals(List.of("Shree Traders", "Sales A/c"), column(rows(ledger, R.id.listView_account_ledger_second), "First"));
        assertEquals("72844.80", rows(ledger, R.id.listView_account_ledger_second).get(0).get("Second"));
        assertEquals(List.of("Soybean Seed", "Wheat Seed"), column(rows(ledger, R.id.listView_account_ledger_second_id), "First"));
        assertEquals("Sales A/c Details Grid", text(ledger, R.id.tv2));
        assertEquals(6, rows(ledger, R.id.listView_account_ledger1).size());
        assertTrue(shown(ledger, R.id.hsv_al_second) && shown(ledger, R.id.hsv_al_second1) && shown(ledger, R.id.hsv_al_third));

        // The stock grid was shown for the invoice, so each tap must set its visibility again
        // rather than keep the last one.
        tap(ledger, R.id.listView_account_ledger, "Second", "RC/2");
        assertFalse("a receipt moves no stock", shown(ledger, R.id.hsv_al_second1));

        // an empty result set on the grids as the screen sets its rows
        ((ListView) ledger.findViewById(R.id.listView_account_ledger)).setAdapter(new AccountLedgerAdaapter(ledger, new ArrayList<>()));
        ((ListView) ledger.findViewById(R.id.listView_account_ledger_second)).setAdapter(new AccountLedgerAdaapter2(ledger, new ArrayList<>()));
        ((ListView) ledger.findViewById(R.id.listView_account_ledger_second_id)).setAdapter(new AccountLedgerAdaapter3(ledger, new ArrayList<>()));
    }

    @Test
    public void ledgerFromALaterDateKeepsTheBalanceBroughtForward() throws Exception {
        // Moving the from date to today leaves only SI/4, yet its balance still equals the
        // full-period closing, so the earlier entries are carried in before the first row.
        AccountLedger ledger = fromDrawer(R.id.nav_AccountLedger);
        ((Spinner) ledger.findViewById(R.id.account_name)).setSelection(9, false);
        settle();
        pickDate(ledger, R.id.al_date_f, Calendar.getInstance());
        List<Map<String, String>> entries = rows(ledger, R.id.listView_account_ledger);
        assertEquals(List.of("SI/4"), column(entries, "Second"));
        assertEquals("104696.32", entries.get(0).get("Seventh"));
    }

    @Test
    public void ledgerOfAnAccountWhoseNameHoldsAnApostropheShowsItsEntries() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // The doubled quote is SQL escaping and stores one apostrophe. The ledger must still
            // find the account's entries when it is selected by that name.
            st.execute("UPDATE account SET name = 'Shree''s Traders' WHERE name = 'Shree Traders'");
        }
        AccountLedger ledger = fromDrawer(R.id.nav_AccountLedger);
        select(ledger, R.id.account_name, "Shree's Traders");
        assertTrue(column(rows(ledger, R.id.listView_account_ledger), "Second").containsAll(List.of("SI/2", "RC/2", "SR/1", "SI/4")));
    }

    @Test
    public void accountPayableListsSuppliersTotalsAndASuppliersInvoicesWithReturns() throws Exception {
        AccountPayable payable = fromDrawer(R.id.nav_AccountPayable);
        // Suppliers come in name order. For the second one, 408450.00 credit less 58820.00 debit
        // gives 349630.00, marked Cr.
        List<Map<String, String>> suppliers = rows(payable, R.id.listView_account_payable);
        assertEquals(List.of("Deshmukh Agro Suppliers", "Patil Farms"), column(suppliers, "Second"));
        assertEquals(List.of("58820.00", "408450.00", "349630.00", "Cr"), List.of(suppliers.get(1).get("Fifth"),
                suppliers.get(1).get("Sixth"), suppliers.get(1).get("Seventh"), suppliers.get(1).get("Eight")));
        assertTrue(shown(payable, R.id.ac));
        // The totals repeat that rule: 513450.00 credit less 61445.00 debit is 452005.00, shown
        // with Cr.
        assertEquals("61445.00", text(payable, R.id.tdebit));
        assertEquals("513450.00", text(payable, R.id.tcredit));
        assertEquals("452005.00 Cr", text(payable, R.id.tclosing));

        int queues = requestQueues();
        tap(payable, R.id.listView_account_payable, "Second", "Patil Farms");
        assertEquals("Patil Farms Transaction Details", text(payable, R.id.tex3));
        List<Map<String, String>> invoices = rows(payable, R.id.listView_account_payable_second);
        // Invoice rows carry the amount, the return number and the return amount. The first has
        // 220500.00 with return PR/1 of 8820.00.
        assertEquals(List.of("PI/1", "PI/3"), column(invoices, "First"));
        assertEquals(List.of("220500.00", "PR/1", "8820.00"),
                List.of(invoices.get(0).get("Third"), invoices.get(0).get("Fourth"), invoices.get(0).get("Sixth")));
        assertEquals("a tap starts no request queue of its own", queues, requestQueues());

        // an empty result set on the grids as the screen sets its rows
        ((ListView) payable.findViewById(R.id.listView_account_payable)).setAdapter(new AccountPayableAndReceivableAdaapter(payable, new ArrayList<>()));
        ((ListView) payable.findViewById(R.id.listView_account_payable_second)).setAdapter(new AccountPayableAdaapter2(payable, new ArrayList<>()));
    }

    @Test
    public void accountReceivableShowsACustomersInvoicesAndHidesTheGridForOneWithout() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // A customer with no transactions still appears, in name order, and gives the list one
            // row with no invoices.
            st.execute("INSERT INTO party (party_id, co_id, kind, name) VALUES (7, 1, 'C', 'New Customer')");
        }
        AccountReceivable receivable = fromDrawer(R.id.nav_AccountReceivable);
        List<Map<String, String>> customers = rows(receivable, R.id.listView_account_receivable);
        assertEquals(List.of("Green Field Seeds", "Kisan Agro Centre", "New Customer", "Shree Traders"),
                column(customers, "Second"));
        // 141288.32 is also the sum of the sales aging brackets in the aging test.
        assertEquals("141288.32 Dr", text(receivable, R.id.tclosingr));

        tap(receivable, R.id.listView_account_receivable, "Second", "Shree Traders");
        List<Map<String, String>> invoices = rows(receivable, R.id.listView_account_receivable_second);
        assertEquals(List.of("SI/2", "SI/4"), column(invoices, "First"));
        assertEquals(List.of("47576.32", "SR/1"), List.of(invoices.get(0).get("Fifth"), invoices.get(0).get("Sixth")));
        assertTrue(shown(receivable, R.id.hsv_ar_second) && shown(receivable, R.id.tex3r));

        // Tapping the customer without invoices hides the grid and its caption instead of leaving
        // the previous customer's invoices on screen.
        tap(receivable, R.id.listView_account_receivable, "Second", "New Customer");
        assertFalse(shown(receivable, R.id.hsv_ar_second));
        assertFalse(shown(receivable, R.id.tex3r));

        // an empty result set on the grid as the screen sets its rows
        ((ListView) receivable.findViewById(R.id.listView_account_receivable_second)).setAdapter(new AccountReceivableAdaapter2(receivable, new ArrayList<>()));
    }

    @Test
    public void ledgerTakesADatePickedBeforeItsDatesAndAccountsHaveLoaded() throws Exception {
        MainPage page = login("admin", "admin123");
        // Selecting the drawer item directly only records the ledger's intent, so the activity can
        // be built later while the lock is held.
        page.onNavigationItemSelected(new RoboMenuItem(R.id.nav_AccountLedger));
        Calendar today = Calendar.getInstance();
        AccountLedger ledger;
        synchronized (api) { // the stand-in answers under its own lock: the screen's dates wait
            // Building the screen and picking today both happen under the api monitor, so the pick
            // is made before any date reply is delivered.
            ledger = Robolectric.buildActivity(AccountLedger.class, shadowOf(page).getNextStartedActivity()).setup().get();
            pickAtOnce(ledger, R.id.al_date_f, today);
        }
        do { // the dates come in; the accounts they ask for wait until the pick is made
            Thread.sleep(10);
            synchronized (api) {
                // Each round idles the main looper under the lock. Once the to date has arrived
                // the pick is repeated, so today is in place when the accounts load.
                shadowOf(Looper.getMainLooper()).idle();
                if (!text(ledger, R.id.al_date_s).isEmpty()) {
                    pickAtOnce(ledger, R.id.al_date_f, today);
                }
            }
        } while (text(ledger, R.id.al_date_s).isEmpty());
        settle();
        // The picked day wins over the year's start, the first account is selected, and only EX/3
        // falls within today.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(today.getTime()), text(ledger, R.id.al_date_f));
        assertEquals("Cash In Hand", ((Spinner) ledger.findViewById(R.id.account_name)).getSelectedItem());
        assertEquals(List.of("EX/3"), column(rows(ledger, R.id.listView_account_ledger), "Second"));
    }

    @Test
    @Config(qualifiers = "de")
    public void ledgerAndSalesAgingTakeADatePickedOnAGermanDevice() throws Exception {
        MainPage page = login("admin", "admin123");
        AccountLedger ledger = fromDrawer(page, R.id.nav_AccountLedger);
        select(ledger, R.id.account_name, 9);
        // Under a German locale the picked date must still be read into the query, leaving only
        // SI/4.
        pickDate(ledger, R.id.al_date_f, Calendar.getInstance());
        assertEquals(List.of("SI/4"), column(rows(ledger, R.id.listView_account_ledger), "Second"));

        SalesAgingReport aging = fromDrawer(page, R.id.nav_SalesAgingReport);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(aging, R.id.date_fsar, yesterday);
        // String.format uses the default locale, so under de the expected amount has a decimal
        // comma. Row three is the customer whose pending falls to 47576.32 in the aging test.
        assertEquals(String.format("%.2f", 47576.32), rows(aging, R.id.listView_sar2).get(2).get("Fifth"));
        aging.finish(); // its blink loop ends, and the sales aging test counts no more than its own
    }

    @Test
    public void cashBookShowsACashAccountsLedgerAndSaysSoWhenItHasNone() throws Exception {
        CashBook book = fromDrawer(R.id.nav_CashBook);
        Spinner accounts = book.findViewById(R.id.account);
        assertEquals("Cash In Hand", accounts.getSelectedItem());
        assertEquals(2, accounts.getCount());
        // Counted before the first tap, so neither the tap nor the account change may add a
        // request queue.
        int queues = requestQueues();
        List<Map<String, String>> entries = rows(book, R.id.listView_cb1);
        assertEquals(4, entries.size());
        assertEquals("28700.00", entries.get(3).get("Seventh"));

        tap(book, R.id.listView_cb1, "Second", "EX/1");
        assertEquals(List.of("Freight Expense", "Cash In Hand"), column(rows(book, R.id.listView_cb2), "First"));
        assertEquals("Ledger Account\nFreight Expense", text(book, R.id.tvcb3));
        assertEquals(List.of("EX/1"), column(rows(book, R.id.listView_cb3), "Second"));

        // The second cash account has no entries, so a toast says so and all three grids hide.
        accounts.setSelection(1, false);
        settle();
        assertEquals("No Details Available", lastToast());
        assertFalse(shown(book, R.id.hsv_cb1) || shown(book, R.id.hsv_cb2) || shown(book, R.id.hsv_cb3));
        assertEquals(queues, requestQueues());

        int loops = loopsRunning(book.getClass());
        // After the screen is finished, exactly one loop fewer, its own, may still run.
        assertEquals("the blink loop ends with the screen", loops - 1, loopsLeftOnceFinished(book));
    }

    @Test
    @Config(qualifiers = "de")
    public void cashAndBankBooksReadTheirDatesOnAGermanDeviceAndOfferAccountsOnceTheYearsDatesAreIn() throws Exception {
        login("admin", "admin123");
        BankBook bank = open(BankBook.class);
        // The bank book opens with three entries and is finished before the cash book opens.
        assertEquals(3, rows(bank, R.id.listView_bb1).size());
        bank.finish();
        CashBook cash = open(CashBook.class);
        Calendar today = Calendar.getInstance();
        pickDate(cash, R.id.date_fcb, today);
        // The first entry's date shows the picked day in US dd MMM yyyy form even under de.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(today.getTime()),
                rows(cash, R.id.listView_cb1).get(0).get("First"));
        cash.finish();

        // a year without its dates: no account is offered, and picking both dates asks for nothing
        try (Statement st = api.db().createStatement()) {
            st.execute("DELETE FROM fin_year");
        }
        // Both book types get the same checks; only their date field ids differ.
        for (Class<? extends Activity> type : List.of(CashBook.class, BankBook.class)) {
            Activity book = open(type);
            assertEquals("No Dates Available", lastToast());
            assertEquals(0, ((Spinner) book.findViewById(R.id.account)).getCount());
            pickDate(book, type == CashBook.class ? R.id.date_fcb : R.id.date_fbb, today);
            pickDate(book, type == CashBook.class ? R.id.date_scb : R.id.date_sbb, today);
            book.finish();
        }
    }

    @Test
    public void bankBookShowsABankAccountsLedgerAndATappedVouchersSplit() throws Exception {
        MainPage page = login("admin", "admin123");
        // Counted before the bank book opens, so opening it and tapping a voucher together add no
        // request queue.
        int queues = requestQueues();
        BankBook book = fromDrawer(page, R.id.nav_BankBook);
        assertEquals("State Bank Current A/c", ((Spinner) book.findViewById(R.id.account)).getSelectedItem());
        List<Map<String, String>> entries = rows(book, R.id.listView_bb1);
        assertEquals(List.of("RC/1", "PY/1", "CT/1"), column(entries, "Second"));
        // The three vouchers end at a running balance of -55000.00.
        assertEquals("-55000.00", entries.get(2).get("Seventh"));

        tap(book, R.id.listView_bb1, "Second", "PY/1");
        // The payment's split lists the supplier and the bank account, and the third grid holds
        // four rows.
        assertEquals(List.of("Patil Farms", "State Bank Current A/c"), column(rows(book, R.id.listView_bb2), "First"));
        assertEquals(4, rows(book, R.id.listView_bb3).size());
        assertTrue(shown(book, R.id.hsv_bb2) && shown(book, R.id.hsv_bb3));
        assertEquals(queues, requestQueues());

        int loops = loopsRunning(book.getClass());
        assertEquals("the blink loop ends with the screen", loops - 1, loopsLeftOnceFinished(book));
    }

    @Test
    public void salesAgingShowsPendingByAgeAndReloadsForAnotherDate() throws Exception {
        SalesAgingReport aging = fromDrawer(R.id.nav_SalesAgingReport);
        int loops = loopsRunning(SalesAgingReport.class);
        // Sales aging opens on today's date in dd-MMM-yyyy. The loop count taken here must hold
        // through every reload.
        assertEquals(query("SELECT FORMATDATETIME(CURRENT_DATE, 'dd-MMM-yyyy')"), text(aging, R.id.date_fsar));
        List<Map<String, String>> brackets = rows(aging, R.id.listView_sar1);
        assertEquals(5, brackets.size());
        // The five age brackets' pending amounts in column Second add up to 141288.32, the
        // receivable closing balance.
        double pending = 0;
        for (Map<String, String> bracket : brackets) {
            pending += Double.parseDouble(bracket.get("Second"));
        }
        assertEquals(141288.32, pending, 0.001);
        List<Map<String, String>> customers = rows(aging, R.id.listView_sar2);
        assertEquals(List.of("Green Field Seeds", "Kisan Agro Centre", "Shree Traders"), column(customers, "First"));
        assertEquals("104696.32", customers.get(2).get("Fifth"));

        tap(aging, R.id.listView_sar2, "First", "Shree Traders");
        assertEquals("Shree Traders\nInvoice Details", text(aging, R.id.tvsar3));
        assertEquals(List.of("SI/2", "SI/4"), column(rows(aging, R.id.listView_sar3), "First"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // With yesterday's date the third customer's pending falls from 104696.32 to 47576.32, and
        // the second shows 8680.00.
        pickDate(aging, R.id.date_fsar, yesterday);
        customers = rows(aging, R.id.listView_sar2);
        assertEquals("47576.32", customers.get(2).get("Fifth"));
        assertEquals("8680.00", customers.get(1).get("Fifth"));

        // an empty result set on the grid as the screen sets its rows
        ((ListView) aging.findViewById(R.id.listView_sar3)).setAdapter(new SalesAgingAdapters3(aging, new ArrayList<>()));

        assertEquals("one blink loop, however often the report loads", loops, loopsRunning(SalesAgingReport.class));
        assertEquals("no blink loop once the screen is finished", loops - 1, loopsLeftOnceFinished(aging));
    }
}
