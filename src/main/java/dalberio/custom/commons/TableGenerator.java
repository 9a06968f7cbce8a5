/*
 * Lays out a plain-text table. Column widths come from the header and cell lengths, clamped
 * between a minimum and a maximum. generateTable stores the border line in the instance field
 * SEPARATOR, which writeRows then reads, so that field is rewritten on every call. Each logical
 * row, the header included, is printed as several physical lines until getCellData reports every
 * cell's text as used up, with a per-cell offset recording how far each cell has been read.
 */
package dalberio.custom.commons;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Renders a header list and rows as a plain-text table, wrapping long cell contents over several lines.
 */

public class TableGenerator {

    private static final String SPACE = " ";
    /**
     * Column width bounds include padding; text longer than a column allows wraps to further
     * lines.
     */
    private static final int MIN_COL_WIDTH = 5;
    private static final int MAX_COL_WIDTH = 50;
    private static final int PADDING_SIZE = 2;
    private static final String NEW_LINE = "\n";
    private static final String PLUS = "+";
    private static final String PIPE = "|";
    private static final String HYPHEN = "-";
    private String SEPARATOR;

    public String generateTable(List<String> headersList, List<List<?>> rowsList) {

        StringBuilder sb = new StringBuilder();

        Map<Integer, Integer> columnMaxWidthMapping = computeColWidths(headersList, rowsList);
        SEPARATOR = separator(headersList.size(), columnMaxWidthMapping);

        sb.append(NEW_LINE).append(SEPARATOR).append(NEW_LINE);

        // list() wraps the header list as a single row, so headers are padded and wrapped like
        // data rows and followed by a separator.
        writeRows(sb, list(headersList), columnMaxWidthMapping);
        writeRows(sb, rowsList, columnMaxWidthMapping);
        return sb.toString();
    }


    /**
     * Widths exist only for the header indexes, so a row with more cells than headers has no width
     * for the extra ones.
     */
    private void writeRows(StringBuilder sb, List<List<?>> rowsList, Map<Integer, Integer> colWidths) {
        for (List<?> rowData : rowsList) {
            // Offsets start at 0 for each logical row and advance as each cell's text is printed.
            Map<Integer, Integer> offsets = new ConcurrentHashMap<>();
            boolean allComplete;
            do {
                allComplete = true;
                for (int cellIndex = 0; cellIndex < rowData.size(); cellIndex++) {
                    String cellContents = "";
                    Object cellItem = rowData.get(cellIndex);
                    if (!isEmpty(cellItem)) {
                        cellContents = cellItem.toString();
                    }
                    //for continuing na text
                    int offset = offsets.computeIfAbsent(cellIndex, ci -> 0);
                    int maxCellDataLen = colWidths.get(cellIndex);
                    Part cdPart = getCellData(offset, maxCellDataLen, cellContents);
                    offsets.put(cellIndex, cdPart.offset);
                    // A finished cell keeps returning blank fill with eof true, so short cells are
                    // padded while longer ones in the same row keep wrapping.
                    allComplete &= cdPart.eof;
                    sb.append(PIPE).append(cdPart.data);
                }
                sb.append(PIPE).append(NEW_LINE);
            } while (!allComplete);
            sb.append(SEPARATOR).append(NEW_LINE);
        }
    }

    /**
     * For a column width w, each line holds at most w - 4 characters of text. The line is one
     * leading space plus the text plus right padding, w - 1 characters in all, and the pipe before
     * it makes w, which matches the separator. With w = 50, an 80-character text prints 46
     * characters, then 34 with eof.
     */
    private Part getCellData(int offset, int maxCellDataLen, String data) {

        // Normalised again on every call, so offsets always refer to the same tab-expanded,
        // CR-free text.
        data = data.replaceAll("\t", "    ")
                .replaceAll("\r", "");

        int dataLength = data.length();
        if (offset >= dataLength) {
            return Part.of(offset, repeat(SPACE, maxCellDataLen - 1), true);
        }
        int readLen = Math.min(dataLength - offset, maxCellDataLen - (PADDING_SIZE + 2));
        int newOffset = offset + readLen;
        String partContent = data.substring(offset, newOffset);

        int idx = -1;

        // An embedded newline ends the line early and is skipped. For "ab\ncd" at width 10, the
        // first call prints "ab" and moves to offset 3, and the next prints "cd" and reaches the
        // end.
        if ((idx = partContent.indexOf(NEW_LINE)) > -1) {
            partContent = partContent.substring(0, idx);
            newOffset = offset + idx + NEW_LINE.length();
            readLen = partContent.length();
        }

        int spaceCharsToPadRight = (maxCellDataLen - (readLen + PADDING_SIZE));
        String finalContent = SPACE + partContent + repeat(SPACE, spaceCharsToPadRight);
        // An empty cell hits the offset >= dataLength branch at once and is blank with eof true.
        return Part.of(newOffset, finalContent, newOffset >= dataLength);
    }

    /**
     * offset is where the next read of the cell starts, data is the padded text for one line, and
     * eof says whether the cell's text is exhausted.
     */
    private static class Part {
        int offset;
        String data;
        boolean eof;

        private Part(int offset, String data, boolean eof) {
            this.offset = offset;
            this.data = data;
            this.eof = eof;
        }

        private static Part of(int offset, String data, boolean eof) {
            return new Part(offset, data, eof);
        }
    }

    /**
     * Appends length spaces; nothing is appended for zero or less.
     */
    private void fillSpace(StringBuilder stringBuilder, int length) {

        for (int i = 0; i < length; i++) {
            stringBuilder.append(SPACE);
        }
    }

    /**
     * Each column of width w adds "+" and w - 1 hyphens, and a closing "+" ends the line, matching
     * the w characters per cell in writeRows.
     */
    private String separator(int headersListSize, Map<Integer, Integer> colWidths) {

        StringBuilder sb = new StringBuilder();

        for (int cellIndex = 0; cellIndex < colWidths.size(); cellIndex++) {
            sb.append(PLUS);
            sb.append(repeat(HYPHEN, colWidths.get(cellIndex) - 1));
        }
        sb.append(PLUS);

        return sb.toString();
    }

    /**
     * Gives each header column its mapped width plus 4 hyphens, with a "+" before the first column
     * and after every column.
     */
    private String separator1(int headersListSize, Map<Integer, Integer> columnMaxWidthMapping) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < headersListSize; i++) {

            if (i == 0) {
                sb.append(PLUS);
            }
            for (int j = 0; j < columnMaxWidthMapping.get(i) + PADDING_SIZE * 2; j++) {
                sb.append(HYPHEN);
            }
            sb.append(PLUS);
        }

        return sb.toString();
    }

    /**
     * Gives every header column a fixed width of 20, ignoring the cell contents.
     */
    private Map<Integer, Integer> getMaximumWidhtofTable_SKN(List<String> headersList, List<List<Object>> rowsList) {

        Map<Integer, Integer> columnMaxWidthMapping = new HashMap<>();
        for (int columnIndex = 0; columnIndex < headersList.size(); columnIndex++) {
            columnMaxWidthMapping.put(columnIndex, 20);
        }
        return columnMaxWidthMapping;
    }


    /**
     * Each width is the largest of MIN_COL_WIDTH and, capped at MAX_COL_WIDTH, each cell's or the
     * header's length plus 4. "Champion-0" gives 14 and the header "Total time (ms)" gives 19; an
     * empty cell counts as 0.
     */
    private Map<Integer, Integer> computeColWidths(List<String> headersList, List<List<?>> rowsList) {

        Map<Integer, Integer> colWidths = new HashMap<>();

        int noOfCols = headersList.size();

        for (int colIdx = 0; colIdx < noOfCols; colIdx++) {
            colWidths.put(colIdx, MIN_COL_WIDTH);
        }

        for (int colIdx = 0; colIdx < noOfCols; colIdx++) {
            for (List<?> row : rowsList) {
                // row.get is called for every header index, so each row needs at least as many
                // cells as there are headers.
                int lenOfCellData = isEmpty(row.get(colIdx)) ? 0 : row.get(colIdx).toString().length() + PADDING_SIZE * PADDING_SIZE;
                int width = Math.max(Math.min(lenOfCellData, MAX_COL_WIDTH), colWidths.get(colIdx));
                colWidths.put(colIdx, width);
            }
        }
        for (int colIdx = 0; colIdx < noOfCols; colIdx++) {
            int lenOfCellData = headersList.get(colIdx).length() + PADDING_SIZE * PADDING_SIZE;
            int width = Math.max(Math.min(lenOfCellData, MAX_COL_WIDTH), colWidths.get(colIdx));
            colWidths.put(colIdx, width);
        }

        return colWidths;
    }

    /**
     * An odd length is rounded up, then half the remaining slack is added to the base padding.
     * Length 7 in width 20 gives 2 + (20 - 8) / 2 = 8.
     */
    private int getOptimumCellPadding(int cellIndex, int datalength, Map<Integer, Integer> columnMaxWidthMapping, int cellPaddingSize) {

        if (datalength % 2 != 0) {
            datalength++;
        }
        if (datalength < columnMaxWidthMapping.get(cellIndex)) {
            cellPaddingSize += (columnMaxWidthMapping.get(cellIndex) - datalength) / 2;
        }
        return cellPaddingSize;
    }

    private void fillCell(StringBuilder stringBuilder, Object cell, int cellIndex, Map<Integer, Integer> columnMaxWidthMapping) {

        String cellContents = cell.toString();
        int cellPaddingSize = getOptimumCellPadding(cellIndex, cellContents.length(), columnMaxWidthMapping, PADDING_SIZE);
        if (cellIndex == 0) {
            stringBuilder.append(PIPE);
        }

        fillSpace(stringBuilder, cellPaddingSize);
        stringBuilder.append(cell);
        // The extra space for odd-length text makes up for the rounding in getOptimumCellPadding.
        if (cellContents.length() % 2 != 0) {
            stringBuilder.append(SPACE);
        }
        fillSpace(stringBuilder, cellPaddingSize);
        stringBuilder.append(PIPE);
    }

    /**
     * No arguments, or a null array, gives a new empty list; otherwise a mutable copy of the
     * arguments.
     */
    private static <T> List<T> list(T... items) {

        if (isEmpty(items)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static <T> boolean isEmpty(T t) {
        if (t == null) {
            return true;
        }
        if (t instanceof String) {
            String o = (String) t;
            if (o.length() == 0) {
                return true;
            }
        }
        if (t instanceof Collection) {
            Collection o = (Collection) t;
            if (o.size() == 0) {
                return true;
            }
        }
        if (t instanceof Map) {
            Map o = (Map) t;
            if (o.size() == 0) {
                return true;
            }
        }
        if (t.getClass().isArray()) {
            if (Array.getLength(t) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A count of zero or less gives "", so very small widths produce no padding instead of
     * failing.
     */
    private static String repeat(String s, int noOfTimes) {

        if (noOfTimes <= 0)
            return "";

        if (noOfTimes == 1)
            return s;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < noOfTimes; i++) {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Demonstrates wrapping: the third column's text is over 50 characters, so that column is
     * capped at width 50 and each of its cells spans two lines, 46 characters and then the rest.
     */
    public static void main(String[] args) {
        TableGenerator tableGenerator = new TableGenerator();
        List<String> headersList = new ArrayList<>();
        headersList.add("Id");
        headersList.add("F-Name");
        headersList.add("L-Name");
        headersList.add("Email");
        List<List<?>> rowsList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            List<Object> row = new ArrayList<>();
            row.add(String.valueOf(i + 1));
            row.add("Champion-" + i);
            row.add("I had a great day today, which makes spill over beyond the limit of 50 chars-" + i);
            row.add("email" + i + "@some.com");
            rowsList.add(row);
        }
        System.out.println(tableGenerator.generateTable(headersList, rowsList));
    }
}
