-- markaz: the main database (helper version 11). Tables shared by several books;
-- each book's own tables are in markaz-<area>.sql beside this file. db/make.sh builds it.
CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE IF NOT EXISTS book_info (_id INTEGER PRIMARY KEY, book_id INTEGER, title TEXT, content TEXT);
CREATE TABLE IF NOT EXISTS chapter_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER, chapter_id INTEGER, chapter_title TEXT, sub_title TEXT, thumb_text TEXT);
INSERT INTO book_info (_id, book_id, title, content) VALUES (1, 4, 'পরিচিতি 1', '<b>বইয়ের পরিচিতি 1</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (2, 5, 'পরিচিতি 2', '<b>বইয়ের পরিচিতি 2</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (3, 6, 'পরিচিতি 3', '<b>বইয়ের পরিচিতি 3</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (4, 6, 'পরিচিতি 4', '<b>বইয়ের পরিচিতি 4</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (5, 6, 'পরিচিতি 5', '<b>বইয়ের পরিচিতি 5</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (6, 6, 'পরিচিতি 6', '<b>বইয়ের পরিচিতি 6</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (7, 6, 'পরিচিতি 7', '<b>বইয়ের পরিচিতি 7</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (8, 7, 'পরিচিতি 8', '<b>বইয়ের পরিচিতি 8</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (9, 7, 'পরিচিতি 9', '<b>বইয়ের পরিচিতি 9</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (10, 7, 'পরিচিতি 10', '<b>বইয়ের পরিচিতি 10</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (11, 7, 'পরিচিতি 11', '<b>বইয়ের পরিচিতি 11</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (12, 7, 'পরিচিতি 12', '<b>বইয়ের পরিচিতি 12</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (13, 8, 'পরিচিতি 13', '<b>বইয়ের পরিচিতি 13</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (14, 9, 'পরিচিতি 14', '<b>বইয়ের পরিচিতি 14</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (15, 10, 'পরিচিতি 15', '<b>বইয়ের পরিচিতি 15</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (16, 11, 'পরিচিতি 16', '<b>বইয়ের পরিচিতি 16</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (17, 12, 'পরিচিতি 17', '<b>বইয়ের পরিচিতি 17</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (18, 13, 'পরিচিতি 18', '<b>বইয়ের পরিচিতি 18</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (19, 14, 'পরিচিতি 19', '<b>বইয়ের পরিচিতি 19</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (20, 15, 'পরিচিতি 20', '<b>বইয়ের পরিচিতি 20</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (21, 16, 'পরিচিতি 21', '<b>বইয়ের পরিচিতি 21</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (22, 17, 'পরিচিতি 22', '<b>বইয়ের পরিচিতি 22</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (23, 17, 'পরিচিতি 23', '<b>বইয়ের পরিচিতি 23</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (24, 17, 'পরিচিতি 24', '<b>বইয়ের পরিচিতি 24</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (25, 17, 'পরিচিতি 25', '<b>বইয়ের পরিচিতি 25</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (26, 17, 'পরিচিতি 26', '<b>বইয়ের পরিচিতি 26</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (27, 17, 'পরিচিতি 27', '<b>বইয়ের পরিচিতি 27</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (28, 19, 'পরিচিতি 28', '<b>বইয়ের পরিচিতি 28</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (29, 3, 'পরিচিতি 29', '<b>বইয়ের পরিচিতি 29</b>
এই বইটি সম্পর্কে সংক্ষিপ্ত তথ্য। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
